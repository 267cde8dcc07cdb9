/*
 * Carries one GUI identifier string as a payload. ID gives it the type name open_gui under
 * namespace sgl, and CODEC turns a record into bytes and back.
 */
package org.dalmerio.sgl.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Пакет для открытия GUI
 */
public record OpenGuiPacket(String guiId) implements class_8710 {
    public static final class_8710.class_9154<OpenGuiPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("sgl", "open_gui"));
    
    /**
     * The writer puts exactly one string and the reader takes exactly one back into a new record,
     * so any added field has to be handled in both lambdas in the same order.
     */
    public static final class_9139<class_9129, OpenGuiPacket> CODEC = class_9139.method_56438(
            (value, buf) -> buf.method_10814(value.guiId()),
            buf -> new OpenGuiPacket(buf.method_19772()));
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
