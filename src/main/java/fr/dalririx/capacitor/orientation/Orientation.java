/*
 * Logs the given string under the "Echo" tag and returns it unchanged.
 */
package fr.dalririx.capacitor.orientation;

import android.util.Log;

public class Orientation {

    public String echo(String value) {
        Log.i("Echo", value);
        return value;
    }
}
