/*
 * Lets a Service be set on a Builder and copied into a ServiceHolder at build time; the holder's
 * field is public, so later writes to it change what getService returns.
 */
package config.holder;

import app.pipeline.Service;

public class ServiceHolder {

    public Service service;

    public ServiceHolder(Builder builder) {
        this.service = Builder.serviceOf(builder);
    }

    public Service getService() {
        return service;
    }

    public static class Builder {
        public Service service;

        public Builder withService(Service service) {
            this.service = service;
            return this;
        }

        public static Service serviceOf(Builder builder) {
            return builder.service;
        }

        public ServiceHolder build() {
            return new ServiceHolder(this);
        }
    }
}
