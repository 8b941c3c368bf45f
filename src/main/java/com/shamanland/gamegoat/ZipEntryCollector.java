/*
 * Collects matching zip entries into a results set shared across calls. Each collect call scans
 * the given entries with a ZipEntryMatcher that fills a new local set, and then copies that set
 * into results.
 */
package com.shamanland.gamegoat;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

public final class ZipEntryCollector implements ZipFileHandler {
   public final Set results;
   public final ZipScanner scanner;
   public final ScanContext context;

   @Override
   public final void collect(ZipFile zipFile, Set entries) throws IOException {
      // Because matches are gathered locally first, results is only changed after scan returns. If
      // scan throws, nothing from this zip file is added.
      HashSet collected = new HashSet<>();
      scanner.scan(context, entries, new ZipEntryMatcher(collected, context, zipFile));
      results.addAll(collected);
   }

   public ZipEntryCollector(ZipScanner scanner, Set results, ScanContext context) {
      this.scanner = scanner;
      this.results = results;
      this.context = context;
   }
}
