/*
 * Tests BasicMedulaTask against the QuizServer started in-process, a closed port and hand-built
 * HTTP responses. execute() runs a task whose onPostExecute records its answer, waits for the
 * background work and then idles the main looper so that callback runs. The form and response
 * helpers are also called directly to check their encoding and line handling.
 */
package com.bravetec.android.jokertv.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class BasicMedulaTaskTest {
    /**
     * Starting value that lets an assertion tell a null answer from a callback that never ran.
     */
    private String result = "not handed on";

    private BasicMedulaTask execute(String url, String form) throws Exception {
        BasicMedulaTask task = new BasicMedulaTask() {
            @Override
            protected void onPostExecute(String answer) {
                result = answer;
            }
        };
        // get waits up to 10 seconds for the background work; onPostExecute is posted to the main
        // looper and runs only at the idle() below.
        task.execute(url, form).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void postsFormAndHandsTurkishAnswerOn() throws Exception {
        QuizServer.start();
        BasicMedulaTask task = execute("http://www.quiz-host.example/services/anonymous", "gameid:1");
        assertTrue(task.isSuccess());
        assertTrue(result, result.startsWith("[{\"qid\":1,\"q\":\"Türkiye'nin başkenti neresidir?\""));
    }

    @Test
    public void failedRequestIsNoSuccess() throws Exception {
        // Nothing is expected to listen on port 1, so the request fails, isSuccess is false and
        // null is handed on.
        BasicMedulaTask task = execute("http://localhost:1/services/anonymous", "gameid:1");
        assertFalse(task.isSuccess());
        assertNull(result);
        BasicHttpResponse cutOff = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        // The body gives one line and then throws, so getResponse must pass the IOException out
        // instead of returning the partial text.
        cutOff.setEntity(new InputStreamEntity(new SequenceInputStream(new ByteArrayInputStream("[{}\n".getBytes()),
                new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("connection reset");
                    }
                })));
        assertThrows(IOException.class, () -> task.getResponse(cutOff));
    }

    @Test
    public void encodesFormAndDecodesAnswerWithoutLineBreaks() throws Exception {
        BasicMedulaTask task = new BasicMedulaTask();
        // Pairs are split on commas and each pair on colons; a third part is dropped, so
        // gameid:1:x gives gameid=1.
        assertEquals("key=anonymous&gameid=1", EntityUtils.toString(task.getEncodedForm("key:anonymous,gameid:1:x")));
        HttpEntity turkish = task.getEncodedForm("ad:Şık");
        // The value is percent-encoded from its UTF-8 bytes, Ş as C5 9E and ı as C4 B1, and no
        // Content-Encoding header is set.
        assertEquals("ad=%C5%9E%C4%B1k", EntityUtils.toString(turkish));
        assertNull(turkish.getContentEncoding());
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        // The body is encoded in ISO-8859-9; reading it back gives the Turkish letters with the
        // line break removed.
        response.setEntity(new ByteArrayEntity("Şık\nğı".getBytes(Charset.forName("ISO-8859-9"))));
        assertEquals("Şıkğı", task.getResponse(response));
    }
}
