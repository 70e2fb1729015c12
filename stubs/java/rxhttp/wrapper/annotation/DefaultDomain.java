// Stand-in for the RxHttp library (not served by any registry): marks the field that holds the
// default domain. RxHttp.setDomain(String) is what actually puts it in front of relative URLs.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
