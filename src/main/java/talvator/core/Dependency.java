package talvator.core;

public class Dependency {
}
