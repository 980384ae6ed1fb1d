/*
 * Singleton factory whose get() returns a new GeoNamesImporter2.TsvReaderFactory on every call.
 * The one factory instance lives in a nested holder class, so it is created on the first
 * getInstance() call under the JVM's class-initialization locking.
 */
package talvator.core;

@ClassList
@Qualified
@Metadata2
public final class UBuilderFactory implements ObjectFactory2<GeoNamesImporter2.TsvReaderFactory> {
   public static UBuilderFactory getInstance() {
      return UBuilderFactory.BuilderFactoryHolder.get();
   }

   public static GeoNamesImporter2.TsvReaderFactory createBuilder() {
      return new GeoNamesImporter2.TsvReaderFactory();
   }

   @Override
   public GeoNamesImporter2.TsvReaderFactory get() {
      return createBuilder();
   }

   private static final class BuilderFactoryHolder {
      private static final UBuilderFactory INSTANCE = new UBuilderFactory();

      static UBuilderFactory get() {
         return INSTANCE;
      }
   }
}
