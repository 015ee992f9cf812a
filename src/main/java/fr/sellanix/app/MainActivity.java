/*
 * Runs the app through Capacitor's bridge activity, adding no behavior of its own.
 */
package fr.sellanix.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
