// Stand-in for the shared feature library's technical support feature (the project only ships its class).
package com.gv.card.service.features.technicalsupport;

public class TechnicalSupportFeature {
}
