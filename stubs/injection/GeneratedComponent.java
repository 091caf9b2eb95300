// Stand-in for Hilt's GeneratedComponentManager under the readable name some fragments implement: generatedComponent() returns the component it owns.
package injection;

public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
