/*
 * Copies support-library RemoteInputs into platform RemoteInputs of the same length and order.
 * Each entry gets its own builder carrying over key, label, choices, the free-form flag and
 * extras. An empty array gives an empty array.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.support.v4.app.RemoteInput;

class RemoteInputConverter {
    public static android.app.RemoteInput[] toPlatform(RemoteInput[] inputs) {
        android.app.RemoteInput[] result = new android.app.RemoteInput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            result[i] = new android.app.RemoteInput.Builder(inputs[i].getResultKey())
                    .setLabel(inputs[i].getLabel())
                    .setChoices(inputs[i].getChoices())
                    .setAllowFreeFormInput(inputs[i].getAllowFreeFormInput())
                    .addExtras(inputs[i].getExtras())
                    .build();
        }
        return result;
    }
}
