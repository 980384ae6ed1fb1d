/*
 * Supplies the Logger2 held by an AppComponent. Each get reads it afresh through provide, and
 * Preconditions.checkNotNull throws NullPointerException if getLogger returns null.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class LoggerFactory implements ObjectFactory2<Logger2> {
   private final AppComponent source;

   public LoggerFactory(AppComponent source) {
      this.source = source;
   }

   public static LoggerFactory create(AppComponent source) {
      return new LoggerFactory(source);
   }

   public static Logger2 provide(AppComponent source) {
      return Preconditions.checkNotNull(source.getLogger());
   }

   @Override
   public Logger2 get() {
      return provide(this.source);
   }
}
