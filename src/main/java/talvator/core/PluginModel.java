package talvator.core;

public class PluginModel {
}
