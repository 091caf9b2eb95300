// Stand-in for Room's AutoMigrationSpec: marker type for auto-migration specs.
package androidx.room.migration;

public interface AutoMigrationSpec {
}
