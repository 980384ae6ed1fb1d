package talvator.core;

public class Dependent {
    private final Dependency dependency;

    public Dependent(Dependency dependency) {
        this.dependency = dependency;
    }
}
