package fr.dalririx.capacitor.orientation;

public final class R {
    private R() {
    }
}
