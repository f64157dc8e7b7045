/*
 * This is an AsyncTask that sends a form-encoded POST, where params[0] is the URL and params[1] is
 * "key:value" pairs separated by commas. It reads the whole reply body as ISO-8859-9 text and
 * returns it as one String. It returns null on an I/O failure, and success records which of the
 * two happened. resultObject is only a holder that is set through setResult.
 */
package com.bravetec.android.jokertv.services;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;

public class BasicMedulaTask extends AsyncTask<String, Void, String> {
    private Object resultObject;
    /**
     * Written on the background thread by doInBackground, and false until a run has finished.
     */
    private boolean success;

    public Object getResult() {
        return this.resultObject;
    }

    public void setResult(Object resultObject) {
        this.resultObject = resultObject;
    }

    @Override
    protected String doInBackground(String... params) {
        DefaultHttpClient client = new DefaultHttpClient();
        // params needs at least two elements, or getPost throws ArrayIndexOutOfBoundsException.
        HttpPost post = getPost(params);
        try {
            HttpResponse response = client.execute(post);
            String resp = getResponse(response);
            this.success = true;
            return resp;
        } catch (SocketTimeoutException e) {
            this.success = false;
            return null;
        } catch (IOException e) {
            this.success = false;
            return null;
        } finally {
            // A new client is created for each call, and it is shut down here on both the success
            // and the failure path.
            client.getConnectionManager().shutdown();
        }
    }

    protected String getResponse(HttpResponse response) throws IOException {
        String resp = "";
        Charset charset = Charset.forName("ISO-8859-9");
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), charset));
        while (true) {
            try {
                String line = reader.readLine();
                if (line != null) {
                    // readLine strips line endings, so "a\nb" in the body becomes "ab".
                    resp = resp + line;
                } else {
                    return resp;
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    protected HttpPost getPost(String... params) {
        HttpPost post = new HttpPost(params[0]);
        HttpEntity postParams = getEncodedForm(params[1]);
        post.setParams(new BasicHttpParams());
        post.getParams().setParameter("key", "anonymous");
        post.setHeader("Accept", "application/json");
        // This matches the UrlEncodedFormEntity built by getEncodedForm.
        post.setHeader("Content-type", "application/x-www-form-urlencoded");
        post.setEntity(postParams);
        return post;
    }

    @Override
    protected void onPostExecute(String result) {
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return this.success;
    }

    // Builds a form entity from "key:value" pairs separated by commas
    public HttpEntity getEncodedForm(String params) {
        List<BasicNameValuePair> list = new ArrayList<>();
        // "a:1,b:2" gives the pairs (a,1) and (b,2). A part with no colon, including an empty
        // params string, throws ArrayIndexOutOfBoundsException. In "a:1:2" anything after the
        // second colon is dropped, so the value is "1".
        String[] strings = params.split(",");
        for (String string : strings) {
            String[] keyvalue = string.split(":");
            BasicNameValuePair pair = new BasicNameValuePair(keyvalue[0], keyvalue[1]);
            list.add(pair);
        }
        UrlEncodedFormEntity entity = null;
        try {
            // The form body is encoded as UTF-8, while the reply is decoded as ISO-8859-9.
            entity = new UrlEncodedFormEntity(list, "UTF-8");
            entity.setContentType("application/x-www-form-urlencoded");
            System.out.println();
            return entity;
        } catch (UnsupportedEncodingException e) {
            setSuccess(false);
            return entity;
        }
    }
}
