/*
 * Collects option sets and the connections between them in two lists that start empty and grow
 * through the add methods.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class BookingOptionsVO {

	List<OptionSetVO> optionSets = new ArrayList<OptionSetVO>();
	List<OptionConnectionVO> connections = new ArrayList<OptionConnectionVO>();

	/**
	 * Appends to whatever list is current, which a setter may have replaced; after
	 * setConnections(null) this throws NullPointerException, and addOptionSet behaves the same
	 * after setOptionSets(null).
	 */
	public void addConnection(OptionConnectionVO con) {
		connections.add(con);
	}

	public void addOptionSet(OptionSetVO os) {
		optionSets.add(os);
	}

	public List<OptionConnectionVO> getConnections() {
		return connections;
	}

	public List<OptionSetVO> getOptionSets() {
		return optionSets;
	}

	public void setConnections(List<OptionConnectionVO> connections) {
		this.connections = connections;
	}

	public void setOptionSets(List<OptionSetVO> optionSets) {
		this.optionSets = optionSets;
	}

}
