// Stand-in for Fabric API's FabricDataGenerator: counts the packs a data generator creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final String modId;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId) {
        this.modId = modId;
    }

    public Pack createPack() {
        Pack pack = new Pack(modId + " pack " + (packs.size() + 1));
        packs.add(pack);
        return pack;
    }

    public List<Pack> packs() {
        return packs;
    }

    /** A pack; the stand-in holds no providers, so it stays empty. */
    public record Pack(String name) {
    }
}
