// Stand-in for Dagger's factory type that generated factory classes implement; the app's factories call no member of it.
package me;

public interface d_2 {
}
