package talvator.core;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Something bad happened while we were trying to introspect a bean.
 */
public class BeanIntrospectionException extends NamedValue
{
    private static final long SERIAL_VERSION = 1L;

    /**
     * The bean whose field caused the exception.
     */
    private final transient Object bean;
    
    /**
     * The field that caused the exception.
     */
    private final transient Field field;

    public BeanIntrospectionException()
    {
        this.bean = null;
        this.field = null;
    }
    
    public BeanIntrospectionException(String errorMessage)
    {
        super(errorMessage);
        this.bean = null;
        this.field = null;
    }
    
    /**
     * Explicit constructor for the Bean and the Field with no message.
     * @param bean the bean that caused the issue.
     * @param field the field that caused the issue.
     */
    public BeanIntrospectionException(Object bean, Field field) 
    {
        this.bean = bean;
        this.field = field;
    }

    /**
     * Explicit constructor for the Bean, the Field, and the message.
     * @param bean the bean that caused the issue.
     * @param field the field that caused the issue.
     * @param errorMessage the message to display.
     */
    public BeanIntrospectionException(Object bean, Field field, String errorMessage)
    {
        super(errorMessage);
        this.bean = bean;
        this.field = field;
    }

    private String buildMessage(Locale locale)
    {
        String message = super.getMessage();
        
        // An explicit message always wins. The resource text is built only when no message was
        // given and both bean and field are set; otherwise null is returned.
        if (message == null && getBean() != null && getField() != null)
        {
            // The field name fills the first placeholder and the bean's canonical class name the
            // second. For an anonymous class that name is null.
            message = String.format(ResourceBundle.getBundle(
                "opencsv", locale).getString(
                "error.introspecting.field"), getField().getName(),
                getBean().getClass().getCanonicalName());
        }
        return message;
    }

    public Object getBean()
    {
        return bean;
    }

    public Field getField()
    {
        return field;
    }

    @Override
    public String getLocalizedMessage() 
    {
        return buildMessage(Locale.getDefault());
    }

    @Override
    public String getMessage() 
    {
        // The fixed US locale keeps getMessage the same on every device, while getLocalizedMessage
        // builds the same text in the default locale.
        return buildMessage(Locale.US);
    }
    
}
