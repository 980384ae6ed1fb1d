package talvator.core;

@ClassList
@Qualified
@Metadata2
public final class UBuilderFactory implements ObjectFactory2<TsvReader.TsvReaderFactory> {
   /**
    * The holder class creates the instance on first use; class initialization makes that
    * thread-safe.
    */
   public static UBuilderFactory getInstance() {
      return UBuilderFactory.BuilderFactoryHolder.get();
   }

   /**
    * Returns a new TsvReaderFactory on every call.
    */
   public static TsvReader.TsvReaderFactory createBuilder() {
      return new TsvReader.TsvReaderFactory();
   }

   @Override
   public TsvReader.TsvReaderFactory get() {
      return createBuilder();
   }

   private static final class BuilderFactoryHolder {
      private static final UBuilderFactory INSTANCE = new UBuilderFactory();

      static UBuilderFactory get() {
         return INSTANCE;
      }
   }
}
