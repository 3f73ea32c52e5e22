/*
 * Plain JUnit tests, with no Robolectric. The first checks that FrameHandler.DEFAULT accepts every
 * frame and discards consumed data from an okio Buffer. The second checks that
 * StreamResetException keeps its ErrorCode and names it in its message.
 */
package stream.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import okio.Buffer;

public class FrameHandlerTest {
    @Test
    public void defaultAcceptsFramesAndDiscardsExactlyTheDataLength() throws Exception {
        List<Header> headers = Collections.singletonList(new Header(":path", "/"));
        Buffer received = new Buffer().write(new byte[] {1, 2, 3, 4, 5});
        assertTrue(FrameHandler.DEFAULT.onRequest(1, headers));
        assertTrue(FrameHandler.DEFAULT.onHeaders(1, headers, false));
        // Asking for 3 of the 5 bytes removes exactly 1, 2 and 3, leaving a size of 2 with 4 as
        // the next byte.
        assertTrue(FrameHandler.DEFAULT.onData(1, received, 3, true));
        assertEquals(2, received.size());
        assertEquals(4, received.readByte());
        FrameHandler.DEFAULT.onReset(1, ErrorCode.CANCEL);
    }

    @Test
    public void resetKeepsItsCode() {
        StreamResetException reset = new StreamResetException(ErrorCode.REFUSED_STREAM);
        assertSame(ErrorCode.REFUSED_STREAM, reset.errorCode);
        assertEquals("stream was reset: REFUSED_STREAM", reset.getMessage());
    }
}
