// Stand-in for Fabric API's FabricDataGenerator: keeps the packs a data generator creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public List<Pack> packs() {
        return packs;
    }

    /** A pack; the stand-in holds no providers, so it stays empty. */
    public static final class Pack {
    }
}
