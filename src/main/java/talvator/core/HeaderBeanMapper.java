/*
 * Maps header names to bean fields in two ways: fixed names kept in headers and name patterns kept
 * in fields as RegexConstraint entries. getTerms gathers the header names for one bean and fails
 * if a required pattern field yields no matching key. buildColumns reports which required names
 * and patterns a given header row leaves unmatched. insert adds pattern fields, and setComparator
 * sets the order of the names getTerms returns.
 */
package talvator.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.lang3.ArrayUtils;

public class HeaderBeanMapper<B> extends
    BeanMapperBase<String, String, RegexConstraint<B>, B> {

  /**
   * allows to specify order in which the headers should be written out.
   * For the null case the natural order is used.
   */
  private Comparator<String> comparator = null;

  public HeaderBeanMapper(Locale locale) {
    super(locale);
  }

  /**
   * Whether the converter of a header entry is marked as required.
   */
  private static boolean isRequiredEntry(Map.Entry entry) {
    return ((Converter) entry.getValue()).isRequired();
  }

  /**
   * Whether the converter of a field is marked as required.
   */
  private static boolean isRequiredField(RegexConstraint cp) {
    return cp.getConverter().isRequired();
  }


  @Override
  public String[] getTerms(B item) throws FieldRef {
    // Starts from every fixed header name, then appends the keys of each pattern field's map value
    // that its pattern accepts.
    List<Field> missingRequiredFields = new LinkedList<>();
    List<String> availableKeys = new ArrayList<>(headers.keySet());
    for (KeyedIndex<String, String, B> g : fields) {
      MultiValuedMap<String, String> c = (MultiValuedMap<String, String>) g.getConverter().lookup(item);
      // A required field counts as missing when its value is null, is empty, or holds no key its
      // pattern accepts.
      if (c != null && !c.isEmpty()) {
        List<String> found = c.entries().stream()
            .map(Map.Entry::getKey)
            .filter(k -> g.contains(k))
            .collect(Collectors.toList());
        availableKeys.addAll(found);
        if (found.isEmpty() && g.getConverter().isRequired()) {
          missingRequiredFields.add(g.getConverter().getField());
        }
      } else if (g.getConverter().isRequired()) {
        missingRequiredFields.add(g.getConverter().getField());
      }
    }
    if (!missingRequiredFields.isEmpty()) {
      // The message lists the missing field names and then the names that were found, each joined
      // by spaces.
      String message = String.format(
          ResourceBundle.getBundle("opencsv",
              this.locale).getString(
              "header.required.field.absent"),
          missingRequiredFields.stream().map(Field::getName).collect(Collectors.joining(" ")),
          String.join(" ", availableKeys));
      throw new FieldRef(item.getClass(),missingRequiredFields,message);
    }
    // A null comparator sorts by the strings' natural order.
    availableKeys.sort(comparator);
    return availableKeys.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
  }


  public List<ParamHolder<B>> buildColumns(String[] headers) {
    final List<String> requiredHeaders =
        this.headers.entrySet().stream()
            .filter(e -> isRequiredEntry(e))
            .map(Map.Entry::getKey)
            .collect(Collectors.toCollection(LinkedList::new));
    final List<RegexConstraint<B>> requiredFields =
        this.fields.stream().filter(f -> isRequiredField(f))
            .collect(Collectors.toList());
    // Each header first consumes one required fixed name, compared in upper case, so keys in
    // headers must be upper case to match; otherwise it consumes the first still-unmatched
    // required pattern that accepts it. Example: required names ID and NAME with header row [id]
    // leaves NAME, which is returned with flag false.
    for (String h : headers) {
      if (!requiredHeaders.remove(h.toUpperCase())) {
        boolean found = false;
        for (ListIterator<RegexConstraint<B>> it = requiredFields
            .listIterator(); !found && it.hasNext(); ) {
          if (it.next().contains(h)) {
            found = true;
            it.remove();
          }
        }
      }
    }
    // Unmatched fixed names come first with flag false, then unmatched patterns under their source
    // with flag true.
    List<ParamHolder<B>> result =
        new LinkedList<>();
    for (String h : requiredHeaders) {
      result.add(new ParamHolder<>(h, this.headers.get(h), false));
    }
    for (RegexConstraint<B> f : requiredFields) {
      result.add(new ParamHolder<>(f.getSource(), f.getConverter(),
          true));
    }
    return result;
  }


  @Override
  public void insert(String name, Converter<B, String> conv) {
    fields.add(new RegexConstraint<>(name, conv, locale));
  }

  public void setComparator(Comparator<String> c) {
    this.comparator = c;
  }

}
