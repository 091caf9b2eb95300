// Stand-in for Hilt's AndroidEntryPoint: marks an Android class that the hand-written Hilt base of the class injects.
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AndroidEntryPoint {
  /** The Hilt base class the annotated class extends. */
  Class<?> value() default Void.class;
}
