/*
 * Loads the RDF Schema vocabulary from its namespace URI, giving lookup the no-argument
 * constructor it needs.
 */
package org.altavan.rdf.model.rdf;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;

/**
 * RDF schema  model.
 */
public class RDFSchema extends ModelDocument {
    
  public RDFSchema() throws IOException, ModelException {
    super(Vocabularies.RDF_SCHEMA.getURI());
  }  
}
