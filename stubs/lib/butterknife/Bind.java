// Stand-in for butterknife.Bind, the ButterKnife 7 field annotation that 8.8.1 no longer has.
// Compile-time only: at run time ButterKnife 8 uses the written *_ViewBinding classes.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS) @Target(FIELD)
public @interface Bind {
    int[] value();
}
