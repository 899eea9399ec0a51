package com.application.gatindo.api.model
