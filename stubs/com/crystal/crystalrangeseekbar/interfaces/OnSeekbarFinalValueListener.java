// Stand-in for crystalrangeseekbar's listener (not served by any registry): told the value when a
// drag ends.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
