/*
 * Wraps a received certificate payload in a new ShinyLeafCertificateScreen and hands it to the
 * client object returned by class_310.method_1551.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenShinyLeafCertificatePayload;

import net.minecraft.class_310;

public final class ShinyLeafCertificateScreenOpener {
    private ShinyLeafCertificateScreenOpener() {}

    public static void open(OpenShinyLeafCertificatePayload payload) {
        class_310.method_1551().method_1507(new ShinyLeafCertificateScreen(payload));
    }
}
