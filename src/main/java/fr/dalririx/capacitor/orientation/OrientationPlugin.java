/*
 * Bridges JavaScript echo calls to the Orientation helper, resolving each call with the string
 * that helper returns.
 */
package fr.dalririx.capacitor.orientation;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "Orientation")
public class OrientationPlugin extends Plugin {

    private Orientation implementation = new Orientation();

    @PluginMethod
    public void echo(PluginCall call) {
        String value = call.getString("value");

        JSObject ret = new JSObject();
        // The result goes back under the same "value" key it was read from.
        ret.put("value", implementation.echo(value));
        call.resolve(ret);
    }
}
