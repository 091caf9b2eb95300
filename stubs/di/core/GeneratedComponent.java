// Stand-in for Hilt's GeneratedComponentManager under the readable name the conversation settings implement: generatedComponent() returns the component it owns.
package di.core;

public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
