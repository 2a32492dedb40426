/*
 * Immutable product record built once from five strings. Id, name, description and charge are
 * readable through getters, while gold only shows up in describe.
 */
package com.callaren.sdk.entity;

public class Product {

	private String id;
	private String name;
	private String desc;
	private String charge;
	private String gold;
	public Product(String id, String name, String desc, String charge, String gold) {
		this.id = id;
		this.name = name;
		this.desc = desc;
		this.charge = charge;
		this.gold = gold;
	}
	// getter
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getDesc() {
		return desc;
	}
	public String getCharge() {
		return charge;
	}
	/**
	 * The getter is private and not called, so gold cannot be read from outside; the annotation
	 * silences the unused warning.
	 */
	@SuppressWarnings("unused")
	private String getGold(){return gold;}
	
	/**
	 * Example: id "p1", name "Gem", desc "d", charge "6", gold "60" gives MrProduct [id=p1,
	 * name=Gem, desc=d, charge=6, gold=60].
	 */
	public String describe() {
		return "MrProduct [id=" + id + ", name=" + name + ", desc=" + desc + ", charge=" + charge + ", gold=" + gold + "]";
	}
}
