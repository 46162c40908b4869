/*
 * Declares what an HTTP/2 frame writer must offer: the connection preface, settings, ping,
 * go-away, window-update, stream-reset, data and header frames, plus flush and a maxDataLength
 * query. Each write may throw IOException, and as a Closeable the writer can be closed when done.
 */
package app.http2;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Settings;

import okio.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

public interface FrameWriter extends Closeable {

  void connectionPreface() throws IOException;

  void applySettings(Settings settings) throws IOException;

  void ping(int payload1, int payload2, boolean ack) throws IOException;

  void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;

  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

  void rstStream(int streamId, ErrorCode errorCode) throws IOException;

  void settings(Settings okHttpSettings) throws IOException;

  void data(boolean outFinished, int streamId, Buffer source, int byteCount)
    throws IOException;

  void headers(boolean outFinished, int streamId, ArrayList headerBlock)
    throws IOException;

  void flush() throws IOException;

  int maxDataLength();
}
