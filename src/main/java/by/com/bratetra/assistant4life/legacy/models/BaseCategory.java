/*
 * Named group of items whose element type is left open, so one class can hold lists of different
 * models. A new category starts with an empty list, which setItemList can replace.
 */
package by.com.bratetra.assistant4life.legacy.models;

import java.util.ArrayList;
import java.util.List;

public class BaseCategory {
	
	/**
	 * Category name used for services that belong to no group.
	 */
	public static final String SERVICES_WITHOUT_GROUP = "services_without_group";

	private static final String TAG = BaseCategory.class.getSimpleName();

	private String name;
	private List<?> itemList;

	public BaseCategory(String name) {
		itemList = new ArrayList<>();
		this.name = name;
	}

	public List<?> getItemList() {
		return itemList;
	}

	public String getName() {
		return name;
	}

	/**
	 * Replaces the list as is, so a null argument makes getItemList return null.
	 */
	public void setItemList(List<?> itemList) {
		this.itemList = itemList;
	}

	public void setName(String name) {
		this.name = name;
	}
}
