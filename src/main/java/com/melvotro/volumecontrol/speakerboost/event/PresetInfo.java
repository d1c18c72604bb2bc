/*
 * Holds no fields or methods; instances differ only by their type.
 */
package com.melvotro.volumecontrol.speakerboost.event;

public class PresetInfo {
}
