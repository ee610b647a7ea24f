// Stand-in for Architectury's annotation ExpectPlatform: only the members this mod calls.
package dev.architectury.injectables.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExpectPlatform {
    @Retention(RetentionPolicy.RUNTIME)
    @interface Transformed {
    }
}
