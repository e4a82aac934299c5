/*
 * Each constant is its own session-data key: set, clear and the typed getters act on the slot of
 * the constant they are called on, as in Data.DROP.set(context, material). The getters cast
 * without checking, so reading a slot through the wrong getter throws ClassCastException.
 */
package ca.lanrovel.dropfactory.adding;

import java.util.LinkedHashMap;
import java.util.Map;

import ca.lanrovel.dropfactory.Tool;
import ca.lanrovel.dropfactory.Tool.ToolMaterial;
import ca.lanrovel.dropfactory.Tool.ToolType;

import org.bukkit.Material;
import org.bukkit.conversations.ConversationContext;

/**
 * Keys of the add-rule conversation's session data, kept in the ConversationContext.
 */
public enum Data {
	TOOL_TYPE, TOOL_MATERIAL, TOOL, PARAMS, DROP;
	
	public void set(ConversationContext context, Object value) {
		context.setSessionData(this, value);
	}
	
	public void clear(ConversationContext context) {
		context.setSessionData(this, null);
	}
	
	public ToolType getToolType(ConversationContext context) {
		return (ToolType) context.getSessionData(this);
	}
	
	public ToolMaterial getToolMaterial(ConversationContext context) {
		return (ToolMaterial) context.getSessionData(this);
	}
	
	public Tool getTool(ConversationContext context) {
		return (Tool) context.getSessionData(this);
	}
	
	public Material getMaterial(ConversationContext context) {
		return (Material) context.getSessionData(this);
	}
	
	/** The stored map, or a new empty one while none is stored. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getStringMap(ConversationContext context) {
		Object map = context.getSessionData(this);
		// A fresh map is not stored by this call, so a caller that adds to it must set it back, as
		// BooleanParamPrompt does.
		return map == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) map;
	}
}
