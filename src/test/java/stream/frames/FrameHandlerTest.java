package stream.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import u3.FrameSource;

public class FrameHandlerTest {
    @Test
    public void defaultAcceptsFramesAndDiscardsExactlyTheDataLength() {
        List<Header> headers = Collections.singletonList(new Header(":path", "/"));
        ByteBuffer received = ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5});
        assertTrue(FrameHandler.DEFAULT.onRequest(1, headers));
        assertTrue(FrameHandler.DEFAULT.onHeaders(1, headers, false));
        assertTrue(FrameHandler.DEFAULT.onData(1, new FrameSource(received), 3, true));
        assertEquals(2, received.remaining());
        assertEquals(4, received.get());
        FrameHandler.DEFAULT.onReset(1, ErrorCode.CANCEL);
    }

    @Test
    public void resetKeepsItsCode() {
        StreamResetException reset = new StreamResetException(ErrorCode.REFUSED_STREAM);
        assertSame(ErrorCode.REFUSED_STREAM, reset.errorCode);
        assertEquals("stream was reset: REFUSED_STREAM", reset.getMessage());
    }
}
