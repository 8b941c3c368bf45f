/*
 * Keeps a validity state in SharedPreferences. The constructor loads the numbers, applyResponse
 * changes them from a response code and an optional query string and saves them with one apply,
 * and currentStatus turns them into VALID or INVALID. Each field change is paired with a putString
 * so memory and storage match.
 */
package com.shamanland.gamegoat;

import android.content.SharedPreferences;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public final class SessionTimerStore implements ValidityStatus {

	public static final String DEFAULT_DEADLINE = String.valueOf(0);
	public static final String DEFAULT_WINDOW_END = String.valueOf(0);
	public static final String DEFAULT_LIMIT = String.valueOf(0);
	public static final String DEFAULT_COUNTER = String.valueOf(0);

	public final SharedPreferences prefs;
	public int state;
	public long deadline;
	public long windowEnd;
	public long limit;
	public long counter;
	/**
	 * Not persisted, so after construction it is 0, and state 44905 reports INVALID until
	 * applyResponse runs.
	 */
	public long lastUpdateMillis;

	public SessionTimerStore(final SharedPreferences prefs) {
		this.prefs = prefs;

		// A stored value that is not a number makes the constructor throw NumberFormatException.
		state = Integer.parseInt(prefs.getString("e4e81afcea0a1c81", Integer.toString(44905)));
		deadline = Long.parseLong(prefs.getString("7c57e63b90ef9de2", DEFAULT_DEADLINE));
		windowEnd = Long.parseLong(prefs.getString("0bdd22af78d56d52", DEFAULT_WINDOW_END));
		limit = Long.parseLong(prefs.getString("ee79c644a01b3a71", DEFAULT_LIMIT));
		counter = Long.parseLong(prefs.getString("a1e611b69f9ac891", DEFAULT_COUNTER));
		prefs.getString("30022958a8a0d3a1", null);
	}

	public final void applyResponse(final UrlQueryHolder earlyLaunchState, final int responseCode) {
		final SharedPreferences.Editor editor = prefs.edit();
		String value;

		// The counter counts consecutive 44905 responses and any other code resets it to 0, so
		// three in a row give 3.
		if (responseCode == 44905) {
			value = Long.toString(++counter);
		} else {
			counter = 0;
			value = Long.toString(0L);
		}

		editor.putString("a1e611b69f9ac891", value);

		final Map<String, String> fields = new HashMap<String, String>();

		// A null holder leaves fields empty, so every lookup below returns null.
		if (earlyLaunchState != null) {
			try {
				QueryParamParser.parseQuery(new URI("?" + earlyLaunchState.query), fields);
			} catch (URISyntaxException ex) {
				// ignored
			}
		}

		if (responseCode == 17737) {
			state = responseCode;

			editor.putString("30022958a8a0d3a1", null);

			// A missing VT gives null, which Long.parseLong rejects, so the deadline becomes now
			// plus 60 seconds.
			storeDeadline(editor, fields.get("VT"));

			try {
				value = fields.get("GT");
				windowEnd = Long.parseLong(value);
			} catch (NumberFormatException ex) {
				// A missing or unparseable GT stores "0" and sets windowEnd to 0.
				value = "0";
				windowEnd = 0;
			}

			editor.putString("0bdd22af78d56d52", value);

			try {
				value = fields.get("GR");
				limit = Long.parseLong(value);
			} catch (NumberFormatException ex) {
				value = "0";
				limit = 0;
			}

			editor.putString("ee79c644a01b3a71", value);
		} else if (responseCode == 11866) {
			// Code 11866 resets deadline, window end and limit to 0 and stores the LU field.
			storeDeadline(editor, DEFAULT_DEADLINE);

			try {
				value = DEFAULT_WINDOW_END;
				windowEnd = Long.parseLong(value);
			} catch (NumberFormatException ex) {
				value = "0";
				windowEnd = 0;
			}

			editor.putString("0bdd22af78d56d52", value);

			try {
				value = DEFAULT_LIMIT;
				limit = Long.parseLong(value);
			} catch (NumberFormatException ex) {
				value = "0";
				limit = 0;
			}

			editor.putString("ee79c644a01b3a71", value);

			editor.putString("30022958a8a0d3a1", fields.get("LU"));
		}

		lastUpdateMillis = System.currentTimeMillis();
		// The state is written for every code, including codes that neither branch matches.
		state = responseCode;
		editor.putString("e4e81afcea0a1c81", Integer.toString(state));

		editor.apply();
	}

	/**
	 * Saves the parsed deadline, or after a parse failure the fallback time as a string, so the
	 * field and the stored value stay equal.
	 */
	public final void storeDeadline(final SharedPreferences.Editor editor, String value) {
		try {
			deadline = Long.parseLong(value);
		} catch (NumberFormatException ex) {
			deadline = System.currentTimeMillis() + 60000;
			value = Long.toString(deadline);
		}

		editor.putString("7c57e63b90ef9de2", value);
	}

	public final Object currentStatus() {
		final long now = System.currentTimeMillis();

		if (state == 17737) {
			// State 17737 is valid up to and including the deadline.
			return (now <= deadline) ? VALID : INVALID;
		}

		if (state == 44905) {
			// State 44905 is valid for 60 seconds after the last applyResponse, and only while now
			// is before the window end or the counter has not passed the limit. For example,
			// counter 3, limit 2 and window end 0 give INVALID.
			return (now < lastUpdateMillis + 60000) && ((now <= windowEnd) || (counter <= limit)) ? VALID : INVALID;
		}

		return INVALID;
	}
}
