// Stand-in for the buffered byte source that a frame's data is read from.
package u3;

import java.nio.ByteBuffer;

public class FrameSource {
    private final ByteBuffer buffer;

    public FrameSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** Skips byteCount of the received bytes. */
    public void C(long byteCount) {
        buffer.position(buffer.position() + (int) byteCount);
    }
}
