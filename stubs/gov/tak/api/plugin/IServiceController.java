// Stand-in for the host's plug-in service lookup (gov.tak.api.plugin.IServiceController).
package gov.tak.api.plugin;

public interface IServiceController {
    <T> T getService(Class<T> service);
}
