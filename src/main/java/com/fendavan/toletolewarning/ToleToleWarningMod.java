/*
 * Common mod entry point that only logs a load message; its MOD_ID string namespaces the client's
 * textures, sound and overlay identifier.
 */
package com.fendavan.toletolewarning;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToleToleWarningMod implements ModInitializer {
    public static final String MOD_ID = "tole_tole_warning";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Tole Tole Warning loaded.");
    }
}
