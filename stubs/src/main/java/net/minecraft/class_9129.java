// Stand-in for Minecraft's class_9129 (network byte buffer): strings written as a length and
// UTF-8 bytes, read back in the same order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public class_9129 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        ByteBuffer buffer = ByteBuffer.wrap(written.toByteArray());
        buffer.position(readIndex);
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        readIndex = buffer.position();
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
