/*
 * Callbacks for frames that arrive on numbered streams: a request or response header list, a reset
 * carrying an ErrorCode, and a data payload read from a BufferedSource. DEFAULT accepts every
 * header callback and discards data.
 */
package stream.frames;

import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

public interface FrameHandler {
    boolean onRequest(int streamId, List<Header> requestHeaders);

    void onReset(int streamId, ErrorCode errorCode);

    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    /**
     * The payload is the next length bytes of source, and inFinished is passed along for the
     * stream's end.
     */
    boolean onData(int streamId, BufferedSource source, int length, boolean inFinished)
            throws IOException;

    FrameHandler DEFAULT = new FrameHandler() {
        @Override
        public boolean onRequest(int streamId, List<Header> requestHeaders) {
            return true;
        }

        @Override
        public void onReset(int streamId, ErrorCode errorCode) {
        }

        @Override
        public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
            return true;
        }

        @Override
        public boolean onData(int streamId, BufferedSource source, int length, boolean inFinished)
                throws IOException {
            // Discard the incoming bytes
            source.skip(length);
            // okio's skip throws EOFException if the source ends before length bytes are consumed.
            return true;
        }
    };
}
