// Stand-in for Hilt's GeneratedComponentManager under the name some views call: generatedComponent() returns the component it owns.
package le;

import dagger.hilt.internal.GeneratedComponentManager;

public interface GeneratedComponent extends GeneratedComponentManager<Object> {
}
