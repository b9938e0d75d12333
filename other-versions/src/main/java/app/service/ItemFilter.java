/*
 * Filter that decides, for each single item, whether it passes through accept.
 */
package app.service;

public interface ItemFilter extends Filter {
   boolean accept(Object item);
}
