/*
 * Holds the lite extension schema, which is always created, and the full one, which is built by
 * reflection from its class name. Any exception while loading or constructing the full schema
 * leaves FULL null.
 */
package com.shamanland.gamegoat;

public final class SchemaLoader {
   public static final LiteExtensionSchema LITE;
   public static final ExtensionSchema FULL;

   static {
      LITE = new LiteExtensionSchema();
      ExtensionSchema schema = null;

      try {
         schema = (ExtensionSchema)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
      } catch (Exception e) {
         // the full schema is optional; stays null when unavailable
      }

      FULL = schema;
   }
}
