/*
 * Callers pass the input in the form they hold it, so BAD_ITEM shows UNOBTAINIUM from
 * DropMaterialPrompt but wool:x as typed from ItemIDPrompt.
 */
package ca.lanrovel.dropfactory.adding;

/**
 * Validation messages of the add-rule conversation; %s stands for the rejected input.
 */
public enum Error {
	BAD_TOOL("\"%s\" is not a tool type; type help to list the choices."),
	BAD_MATERIAL("\"%s\" is not a tool material; type help to list the choices."),
	BAD_MAGIC("\"%s\" is not a tool enchantment; type help to list the choices."),
	BAD_INTEGER("\"%s\" is not a whole number of zero or more."),
	BAD_ITEM("\"%s\" is not an item name; type help to see how to name one.");
	
	private final String message;
	private Error(String message) {
		this.message = message;
	}
	
	public String with(String input) {
		// The input is the format argument, so a % in it prints as is.
		return String.format(message, input);
	}
}
