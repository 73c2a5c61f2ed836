package org.altavan.rdf.model.skos;

import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;

/**
 * Terms of the SKOS core vocabulary, http://www.w3.org/2004/02/skos/core#, that the documents use.
 */
public class SKOS {

  public static final Property member =
      ResourceFactory.createProperty("http://www.w3.org/2004/02/skos/core#member");

  public static final Resource Collection =
      ResourceFactory.createResource("http://www.w3.org/2004/02/skos/core#Collection");
}
