/*
 * Holds one shared instance, made on the first instanse() call. HttpByPost POSTs ConfigValue.SmId
 * as a UTF-8 plain-text body to ConfigValue.OnOffPath and returns the whole reply decoded as
 * UTF-8, so both values must be set before the call. A status other than 200 throws IOException,
 * and the finally block closes the connection on every path.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the on/off server at ConfigValue.OnOffPath whether the ad mode is on.
 */
public class HTTPPost {
    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * POSTs the app id and returns the reply's body. Any failure throws.
     */
    public String HttpByPost() throws IOException {
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "text/plain");
            byte[] body = ConfigValue.SmId.getBytes("UTF-8");
            OutputStream out = connection.openOutputStream();
            out.write(body);
            // Closing the output stream ends the body before getResponseCode reads the answer.
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int c;
            // Reads one byte at a time until the stream reports its end with -1.
            while ((c = in.read()) != -1) {
                reply.write(c);
            }
            in.close();
            return new String(reply.toByteArray(), "UTF-8");
        } finally {
            connection.close();
        }
    }
}
