/*
 * An AsyncTask whose background step does no work and always returns null.
 */
package com.bravetec.android.jokertv.services;

import android.os.AsyncTask;

public class JokerTVService extends AsyncTask<String, Void, String> {
	@Override
	protected String doInBackground(String... params) {
		return null;
	}

}
