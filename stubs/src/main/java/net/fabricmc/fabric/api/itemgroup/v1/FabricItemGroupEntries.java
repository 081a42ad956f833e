// Stand-in for Fabric API's FabricItemGroupEntries (net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries), for building and running the mod here.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1935;

/** No item group screen opens here, so nothing fills entries: the mod's listener only needs the type. */
public class FabricItemGroupEntries {
    private FabricItemGroupEntries() {}

    /** add(ItemConvertible) */
    public void method_45421(class_1935 item) {
    }
}
